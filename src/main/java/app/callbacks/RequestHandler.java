/*
 * Callback contract that receives a request packet with its channel context.
 */
package app.callbacks;

import app.work.ChannelContext;

public interface RequestHandler {

    void handle(ChannelContext session, RequestPacket msg);
}
