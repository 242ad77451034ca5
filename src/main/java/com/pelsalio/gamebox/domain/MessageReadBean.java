/*
 * Never changes after construction: the constructor sets the flag and only a getter reads it.
 */
package com.pelsalio.gamebox.domain;

/**
 * EventBus event telling whether the user's messages have all been read.
 */
public class MessageReadBean {
    private boolean read;

    public MessageReadBean(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }
}
