package app.truco;

/**
 * The stakes of a hand (base, truco, seis, nove, doze) and the match point's score for the two rules,
 * chosen by mineira (2, 4, 8, 10, 12 and 10; otherwise 1, 3, 6, 9, 12 and 11). totalSeats is 4
 * when mineira is true, otherwise 3.
 */
public abstract class PlayOrderTable {
  public final int baseStake;
  public final int noveStake;
  public final int seisStake;
  public final int trucoStake;
  public final int dozeStake;
  public final int matchPointScore;
  public final int totalSeats;

  public PlayOrderTable(
    boolean mineira
  ) {
    int i;
    if (mineira) {
      this.baseStake = 2;
      this.seisStake = 8;
      this.dozeStake = 12;
      this.matchPointScore = 10;
      this.noveStake = 10;
      this.trucoStake = 4;
      i = 4;
    } else {
      this.baseStake = 1;
      this.seisStake = 6;
      this.dozeStake = 12;
      this.matchPointScore = 11;
      this.noveStake = 9;
      this.trucoStake = 3;
      i = 3;
    }
    this.totalSeats = i;
  }

  // Returns the stake following i in the sequence base, truco, seis, nove, doze; 0 otherwise
  public final int nextStake(
    int i
  ) {
    int i2 = this.baseStake;
    int i3 = this.trucoStake;
    if (
      i == i2
    ) {
      return i3;
    }
    if (i == i3) {
      return this.seisStake;
    }
    if (i == this.seisStake) {
      return this.noveStake;
    }
    if (i == this.noveStake) {
      return this.dozeStake;
    }
    // dozeStake, like any value outside the sequence, gives 0.
    return 0;
  }
}
