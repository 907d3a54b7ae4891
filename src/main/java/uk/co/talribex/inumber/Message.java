/*
 * Represents a chat message in two ways at once. As a Parse object of class "Message", its getters
 * read the "text", "senderNumber", "recipientNumber" and "status" keys. As a plain Java object
 * annotated as a Sugar ORM table, its "Sugar" getters return the fields that the five-argument
 * constructor fills. The two sides are independent, so setting one does not update the other.
 */
package uk.co.talribex.inumber;

import com.orm.dsl.Table;
import com.parse.ParseClassName;
import com.parse.ParseObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.talribex.inumber.utils.ParseUtility;

@Table
@ParseClassName("Message")
public class Message extends ParseObject {
    private String senderNumber;
    private String msgID;
    private String recipientNumber;
    private String message;
    private DateFormat df;
    private String msgCreateAt;
    private Long id;

    public Message() {
    }

    /**
     * Formats the creation date once, as two-digit day and month, four-digit year, then hours in
     * 24-hour form and minutes; the Date itself is not kept.
     */
    public Message(String msgID,String senderNumber, String recipientNumber, String message, Date msgCreateAt) {
        this.msgID  =msgID;
        this.senderNumber = senderNumber;
        this.recipientNumber = recipientNumber;
        this.message = message;
        df = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
        this.msgCreateAt = df.format(msgCreateAt);
    }


    public String getText() {
        return getString("text");
    }

    public String getSenderNumber() {
        return getString("senderNumber");
    }

    public String getRecipientNumber() {
        return getString("recipientNumber");
    }


    public String getSugarText() {
        return message;
    }

    public String getSenderSugarNumber() {
        return senderNumber;
    }

    public String getRecipientSugarNumber() {
        return recipientNumber;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getMsgSugarCreateAt() {
        return msgCreateAt;
    }

    /**
     * Returns the creation time Parse records for the object, not the string formatted by the
     * constructor.
     */
    public Date getMsgCreateAt() {
        return getCreatedAt();
    }

    public void setText(String text) {
        put("text", text);
    }

    public boolean isFromCurrentUser(){
        return  getSenderNumber().equals(ParseUtility.getCurrentUserNumber());
    }

    /**
     * Compares a number the caller passes in, since the Sugar fields are not read here.
     */
    public boolean isFromCurrentSugarUser(String senderSugarNumber){
        return  senderSugarNumber.equals(ParseUtility.getCurrentUserNumber());
    }

    @Override
    public String toString() {
        return "Message{" +
                "msgID='" + msgID + '\'' +
                ", senderNumber='" + senderNumber + '\'' +
                ", recipientNumber='" + recipientNumber + '\'' +
                ", message='" + message + '\'' +
                ", msgCreateAt='" + msgCreateAt + '\'' +
                '}';
    }

    public String getStatusCode() {
        return  getString("status");
    }
}
