package com.ixnevex.cloud.webtv.pengzhou.entity.event;

/**
 * Posted on the EventBus when a player got a vote, so the lists update.
 */
public class PlayerMessageEvent {
    private String message;
    private Integer playerId;

    public PlayerMessageEvent(String message, Integer playerId) {
        this.message = message;
        this.playerId = playerId;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPlayerId() {
        return playerId;
    }
}
