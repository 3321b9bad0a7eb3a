/*
 * Adapts a RequestHandler to the B3.i_2 interface, binding every call to one fixed ChannelContext.
 */
package app.callbacks;

import app.work.ChannelContext;

import d3.l_2;

public final class RequestHandlerAdapter implements B3.i_2 {

    public final RequestHandler callback;
    public final ChannelContext session;

    public RequestHandlerAdapter(RequestHandler callback, ChannelContext session) {

        this.callback = callback;
        this.session = session;
    }


    @Override
    public final Object c(Object requestPacketObject, g3.g_2 g) {

        // The incoming object must be a RequestPacket or the cast throws; the second argument is
        // ignored and l_2.a is always returned.
        RequestPacket requestPacket = (RequestPacket) requestPacketObject;
        callback.handle(session, requestPacket);

        return l_2.a;
    }
}
