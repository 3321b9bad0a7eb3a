/*
 * Same shape as RoomResponseCallback: success with an activity, or an error.
 */
package app.rooms;

import framework.view.BaseActivity;

public interface RoomResponseListener {

    void sucesso(BaseActivity activity);

    void erro(String codigo, Exception e);

}
