/*
 * Abstract pairing of a type name with a serializer; hasSerializer is true when getSerializer
 * returns non-null.
 */
package app.serializacao;

import serializer.ValueSerializer;

public abstract class TypeIdHolder
{
    public abstract String getTypeName();

    public abstract ValueSerializer getSerializer();

    public boolean hasSerializer() { return getSerializer() != null; }
}
