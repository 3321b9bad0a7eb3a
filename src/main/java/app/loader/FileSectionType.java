/*
 * Lists file section types, each bound to a fixed long code, and maps a code back to its constant.
 */
package app.loader;

public enum FileSectionType {
  DEX_FILES(0L),
  EXTRA_DESCRIPTORS(1L),
  CLASSES(2L),
  METHODS(3L),
  AGGREGATION_COUNT(4L);

  private final long mValue;

  public long getValue() {
    return this.mValue;
  }

  private FileSectionType(
    long value
  ) {

    this.mValue = value;
  }

  /**
   * Scans values() in order: codes 0 to 4 each match one constant, and any other code throws
   * IllegalArgumentException rather than returning null.
   */
  public static FileSectionType fromValue(long value) {
    int i = 0;
    while (true) {
    	FileSectionType[] typeValues = values();
      if (i < typeValues.length) {
        if (typeValues[i].getValue() == value) {
          return typeValues[i];
        }
        i++;
      } else {
        throw new IllegalArgumentException("Unsupported FileSection Type " + value);
      }
    }
  }
}
