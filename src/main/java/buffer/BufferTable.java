package buffer;

import androidx.work.A_2;

import java.nio.ByteBuffer;

/**
 * Subclasses set buffer, offset and length; positions given to readShort are counted from offset.
 */
public abstract class BufferTable {
    public ByteBuffer buffer;
    public int offset;
    public int length;
    public int slotCount;

    public BufferTable() {
        // Lazily creates the shared default instance
        if (A_2.a == null) {
            A_2.a = new A_2();
        }
    }

    // Reads the 16-bit value at the given position, or 0 when it lies beyond the length
    public final int readShort(int i) {
        return i < this.length ? this.buffer.getShort(this.offset + i) : 0;
    }
}
