package app.truco;

/**
 * Seat values for two layouts, chosen by z. totalSeats is 4 when z is true, otherwise 3.
 */
public abstract class PlayOrderTable {
  public final int baseSeat;
  public final int leftSeat;
  public final int oppositeSeat;
  public final int partnerSeat;
  public final int rightSeat;
  public final int rightTrucoSeat;
  public final int totalSeats;

  public PlayOrderTable(
    boolean z
  ) {
    int i;
    if (z) {
      this.baseSeat = 2;
      this.oppositeSeat = 8;
      this.rightSeat = 12;
      this.rightTrucoSeat = 10;
      this.leftSeat = 10;
      this.partnerSeat = 4;
      i = 4;
    } else {
      this.baseSeat = 1;
      this.oppositeSeat = 6;
      this.rightSeat = 12;
      this.rightTrucoSeat = 11;
      this.leftSeat = 9;
      this.partnerSeat = 3;
      i = 3;
    }
    this.totalSeats = i;
  }

  // Returns the value following i in the sequence base, partner, opposite, left, right; 0 otherwise
  public final int nextSeatFor(
    int i
  ) {
    int i2 = this.baseSeat;
    int i3 = this.partnerSeat;
    if (
      i == i2
    ) {
      return i3;
    }
    if (i == i3) {
      return this.oppositeSeat;
    }
    if (i == this.oppositeSeat) {
      return this.leftSeat;
    }
    if (i == this.leftSeat) {
      return this.rightSeat;
    }
    // rightSeat, like any value outside the sequence, gives 0.
    return 0;
  }
}
