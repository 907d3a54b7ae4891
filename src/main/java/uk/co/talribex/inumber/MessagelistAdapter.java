/*
 * Shows Message rows in a RecyclerView from a list the adapter keeps and refills in place.
 * OutboxlistAdapter reuses the list, the inflation and the holders, and changes only which fields
 * a row shows.
 */
package uk.co.talribex.inumber;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Chat history rows from the Sugar store: recipient, text and the time fixed when it was sent.
 */
public class MessagelistAdapter extends RecyclerView.Adapter<MessagelistAdapter.ViewHolder> {
    /**
     * setMessages changes this list, so the constructor needs a modifiable one; it is protected so
     * the subclass binds from it.
     */
    protected final List<Message> messages;
    private final Context context;

    public MessagelistAdapter(List<Message> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    public void setMessages(List<Message> newMessages) {
        // Clearing and refilling keeps the same list object, then notifyDataSetChanged redraws
        // every row, for example after a pull to refresh.
        messages.clear();
        messages.addAll(newMessages);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Message message = messages.get(position);
        holder.number.setText(message.getRecipientSugarNumber());
        holder.text.setText(message.getSugarText());
        // The details line is the creation text the Sugar record kept, not a time formatted here.
        holder.details.setText(message.getMsgSugarCreateAt());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number, text, details;

        ViewHolder(View row) {
            super(row);
            number = row.findViewById(R.id.item_number);
            text = row.findViewById(R.id.item_text);
            details = row.findViewById(R.id.item_details);
        }
    }
}
