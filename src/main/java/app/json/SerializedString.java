/*
 * Wraps a non-null String as a Jackson SerializableString and caches its quoted char form the
 * first time it is asked for. Java serialization writes only the string and rebuilds a fresh
 * instance on read.
 */
package app.json;

import com.fasterxml.jackson.core.SerializableString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Simple {@link SerializableString} implementation that holds a String value
 * and lazily caches its quoted characters.
 */
public final class SerializedString implements SerializableString, Serializable
{
    private static final long serialVersionUID = 1L;

    public final static StringEncoder ENCODER = StringEncoder.INSTANCE;

    public final String value;

    public transient String deserialized;

    /**
     * Lazily-constructed quoted character representation of the value.
     */
    public char[] encodedChars;

    /**
     * @param v Textual value of this name (after decoding escapes, if any)
     */
    public SerializedString(String v) {
        if (v == null) {
            throw new IllegalStateException("Null String illegal for SerializedString");
        }
        value = v;
    }

    private void readObject(ObjectInputStream in) throws IOException {
        deserialized = in.readUTF();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Only value is written, and with writeUTF, so a string whose modified UTF-8 form exceeds
        // 65,535 bytes fails to serialize.
        out.writeUTF(value);
    }

    /*
    /**********************************************************
    /* Accessors
    /**********************************************************
     */

    @Override
    public final String toString() {
        return value;
    }

        /**
         * Compares only value, and hashCode below hashes the same string, which keeps the two
         * consistent.
         */
        @Override
        public final boolean equals(Object o) {
            if (o == this) return true;
            if (o == null || o.getClass() != SerializedString.class) return false;
            SerializedString other = (SerializedString) o;
            return value.equals(other.value);
        }

        @Override
        public final int hashCode() {
            return value.hashCode();
        }

    /**
     * readObject stores the text in the transient field deserialized. This then swaps in an
     * instance built by the constructor, so value is set and the quoted cache starts empty.
     */
    public Object readResolve() {
        return new SerializedString(deserialized);
    }

    public final char[] asQuotedChars() {
        // After the first call every call returns the same cached array, so a caller that changes
        // it changes later results.
        char[] result = encodedChars;
        if (result == null) {
            encodedChars = result = ENCODER.quote(value);
        }
        return result;
    }
}
