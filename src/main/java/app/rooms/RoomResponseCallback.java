/*
 * Reports a room operation's success with its activity, or an error.
 */
package app.rooms;

import framework.view.BaseActivity;

public interface RoomResponseCallback {

    void sucesso(BaseActivity activity);

    void erro(String codigo, Exception e);

}
