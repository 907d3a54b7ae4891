// Stand-in backend for running and testing the app on this machine: the real Parse Server at
// /parse, and a small replacement for the company's SMS API at /index2.php, the path ApiUtility
// posts to. The API stand-in does its work on the Parse data with the master key and answers in
// plain text: a message id, a number, a state or a rate, or "ERROR ..." with status 400.
const express = require('express');
const { ParseServer } = require('parse-server');
const Parse = require('parse/node');

const host = '127.0.0.1';
const port = 1337;
const serverURL = `http://${host}:${port}/parse`;
const appId = 'inumber';
const masterKey = process.env.MASTER_KEY || 'inumber-master-key';

// Rate per message for each country prefix that numbers are offered for
const rates = { 1: '0.05', 33: '0.07', 44: '0.06', 49: '0.07', 353: '0.08' };
const DAY = 24 * 60 * 60 * 1000;
const TERM = 30 * DAY;

class ApiError extends Error {}

function required(body, names) {
  for (const name of names) {
    if (!body[name] || !String(body[name]).trim()) throw new ApiError(`missing ${name}`);
  }
}

async function userById(id) {
  return new Parse.Query(Parse.User).get(id, { useMasterKey: true });
}

async function userByNumber(number) {
  const user = await new Parse.Query(Parse.User).equalTo('number', number).first({ useMasterKey: true });
  if (!user) throw new ApiError(`unknown did ${number}`);
  return user;
}

async function sendSms(body) {
  required(body, ['userid', 'sms_from', 'sms_to', 'prefix', 'sms_msg', 'bundleid']);
  if (!/^\d+$/.test(body.sms_to)) throw new ApiError(`bad number ${body.sms_to}`);
  await userById(body.userid);
  const message = new Parse.Object('Message');
  await message.save({
    senderNumber: body.sms_from, recipientNumber: body.sms_to, text: body.sms_msg,
    status: 'sent', userid: body.userid,
  }, { useMasterKey: true });
  return message.id;
}

async function assignDid(body) {
  required(body, ['prefix', 'userid', 'bundleid']);
  if (!rates[body.prefix]) throw new ApiError(`no numbers for prefix ${body.prefix}`);
  const user = await userById(body.userid);
  let number;
  do {
    number = body.prefix + String(Math.floor(Math.random() * 1e10)).padStart(10, '0');
  } while (await new Parse.Query(Parse.User).equalTo('number', number).first({ useMasterKey: true }));
  await user.save({ number, numberStatus: 'active', numberExpires: new Date(Date.now() + TERM) },
    { useMasterKey: true });
  return number;
}

async function renewDid(body) {
  required(body, ['did', 'userid', 'bundleid']);
  const user = await userByNumber(body.did);
  if (user.id !== body.userid) throw new ApiError(`did ${body.did} is not this user's`);
  const expires = new Date(Math.max(Date.now(), user.get('numberExpires').getTime()) + TERM);
  await user.save({ numberStatus: 'active', numberExpires: expires }, { useMasterKey: true });
  return `active ${expires.toISOString().slice(0, 10)}`;
}

async function deactivateDid(body) {
  required(body, ['did', 'bundleid']);
  const user = await userByNumber(body.did);
  await user.save({ numberStatus: 'inactive' }, { useMasterKey: true });
  return 'inactive';
}

async function checkDidStatus(body) {
  required(body, ['did', 'bundleid']);
  const user = await userByNumber(body.did);
  const expired = user.get('numberExpires').getTime() < Date.now();
  return `${expired ? 'expired' : user.get('numberStatus')} ${user.get('numberExpires').toISOString().slice(0, 10)}`;
}

async function didRate(body) {
  required(body, ['prefix', 'bundleid']);
  if (!rates[body.prefix]) throw new ApiError(`no rate for prefix ${body.prefix}`);
  return rates[body.prefix];
}

const processes = {
  assigndid: assignDid, renewdid: renewDid, deactivatedid: deactivateDid,
  checkdidstatus: checkDidStatus, getdidrate: didRate,
};

async function api(req, res) {
  const body = req.body || {};
  res.type('text/plain');
  try {
    let work;
    if (body.didprocess !== undefined) {
      work = processes[body.didprocess];
      if (!work) throw new ApiError(`unknown didprocess ${body.didprocess}`);
    } else if (Object.keys(body).some((key) => key.startsWith('sms_'))) {
      work = sendSms;
    } else {
      throw new ApiError('unknown request');
    }
    res.send(await work(body));
  } catch (e) {
    res.status(400).send(`ERROR ${e.message}`);
  }
}

async function main() {
  const server = new ParseServer({
    databaseURI: process.env.DATABASE_URI || 'postgres://inumber@127.0.0.1:5433/inumber',
    appId,
    masterKey,
    clientKey: 'inumber-client-key',
    serverURL,
    publicServerURL: serverURL,
    appName: 'iNumber',
    allowClientClassCreation: true,
    emailAdapter: {
      sendMail: async (mail) => console.log(`mail to ${mail.to}: ${mail.subject}`),
    },
  });
  await server.start();
  Parse.initialize(appId, undefined, masterKey);
  Parse.serverURL = serverURL;

  const app = express();
  app.use('/parse', server.app);
  app.post('/index2.php', express.urlencoded({ extended: false }), api);
  app.listen(port, host, () => console.log(`listening on ${serverURL}`));
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
