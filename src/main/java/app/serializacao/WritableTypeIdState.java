/*
 * Mutable state for writing one Jackson type id around a value: the token, base type, id,
 * inclusion style and whether the id was written. Only value and token are set at construction.
 */
package app.serializacao;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.type.WritableTypeId;

public final class WritableTypeIdState
{
    public final JsonToken token;

    public Object value;
    public Object extra;

    public Class<?> baseType;

    public String id;

    public boolean idWritten;

    public WritableTypeId.Inclusion inclusion;

    public WritableTypeIdState(Object value, JsonToken token)
    {
        this.value = value;
        extra = null;
        this.token = token;
    }
}
