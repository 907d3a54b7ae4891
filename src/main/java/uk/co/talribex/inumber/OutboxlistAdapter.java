/*
 * Binds the Parse fields of each Message into MessagelistAdapter's holders, joining the server
 * creation time and the status into the details line.
 */
package uk.co.talribex.inumber;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Outbox rows from Parse: recipient, text, the time the server stored it and its status.
 */
public class OutboxlistAdapter extends MessagelistAdapter {
    private final DateFormat df = new SimpleDateFormat("dd/MM/yyyy - HH:mm");

    public OutboxlistAdapter(List<Message> messages, Context context) {
        super(messages, context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = messages.get(position);
        Date created = message.getMsgCreateAt();
        holder.number.setText(message.getRecipientNumber());
        holder.text.setText(message.getText());
        // A stored message with status sent gives "dd/MM/yyyy - HH:mm  sent"; without a creation
        // time only the two spaces and the status remain.
        holder.details.setText((created == null ? "" : df.format(created)) + "  " + message.getStatusCode());
    }
}
