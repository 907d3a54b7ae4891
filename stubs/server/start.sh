#!/usr/bin/env bash
# Starts the app's backend on this machine: PostgreSQL 15 in a private, empty cluster on
# 127.0.0.1:$PGPORT, then index.js (Parse Server and the SMS API stand-in) on 127.0.0.1:1337, and
# waits until it answers. Run as root. `start.sh stop` stops both.
set -euo pipefail
cd "$(dirname "$0")"
PGBIN=/usr/lib/postgresql/15/bin
PGPORT=${PGPORT:-5433}
PGDATA=${PGDATA:-/tmp/inumber-pg}
mkdir -p run

stop() {
  if [ -f run/node.pid ]; then kill "$(cat run/node.pid)" 2>/dev/null || true; rm -f run/node.pid; fi
  if [ -f "$PGDATA/postmaster.pid" ]; then runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" -m fast -w stop >/dev/null; fi
}
stop
[ "${1:-}" = stop ] && exit 0

if [ ! -x "$PGBIN/initdb" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql-15 >/dev/null
fi
rm -rf "$PGDATA"
mkdir -p "$PGDATA"
chown postgres "$PGDATA"
runuser -u postgres -- "$PGBIN/initdb" -D "$PGDATA" -A trust -U postgres >/dev/null
runuser -u postgres -- "$PGBIN/pg_ctl" -D "$PGDATA" -l "$PGDATA/server.log" -w \
  -o "-p $PGPORT -c listen_addresses=127.0.0.1 -k /tmp" start >/dev/null
runuser -u postgres -- "$PGBIN/createuser" -h 127.0.0.1 -p "$PGPORT" inumber
runuser -u postgres -- "$PGBIN/createdb" -h 127.0.0.1 -p "$PGPORT" -O inumber inumber

[ node_modules/.package-lock.json -nt package-lock.json ] || npm ci --no-audit --no-fund
DATABASE_URI="postgres://inumber@127.0.0.1:$PGPORT/inumber" nohup node index.js >run/server.log 2>&1 &
echo $! >run/node.pid
for _ in $(seq 60); do
  curl -sf http://127.0.0.1:1337/parse/health >/dev/null && exit 0
  sleep 1
done
cat run/server.log
exit 1
