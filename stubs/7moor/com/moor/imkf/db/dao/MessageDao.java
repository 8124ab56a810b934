// Stand-in for the 7moor customer-service SDK's com.moor.imkf.db.dao.MessageDao, not served by any
// registry. No chat runs here, so no messages are stored.
package com.moor.imkf.db.dao;

public class MessageDao {
    private static final MessageDao instance = new MessageDao();

    public static MessageDao getInstance() {
        return instance;
    }

    public void deleteAllMsgs() {
    }
}
