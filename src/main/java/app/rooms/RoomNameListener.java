/*
 * Receives a room name on success, or an error code and exception.
 */
package app.rooms;

public interface RoomNameListener {

    void sucesso(String nome);

    void erro(String codigo, Exception e);

}
