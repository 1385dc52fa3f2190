/*
 * An immutable progress report made of a done count, a total and a label, with value equality over
 * all three.
 */
package unnamed;

public final class ProgressInfo implements ProgressValue {
    public final int done;
    public final int total;
    public final String label;

    public ProgressInfo(int done, int total, String label) {
        this.done = done;
        this.total = total;
        this.label = label;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProgressInfo) {
                ProgressInfo progressInfo = (ProgressInfo) obj;
                // label is compared with equals, so a null label throws here and in hashCode.
                return this.done == progressInfo.done && this.total == progressInfo.total && this.label.equals(progressInfo.label);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = Integer.hashCode(this.done) * 31;
        // e.g. done 1 and total 2 give (2 + 31) * 31 = 1023 before the label's hash is added.
        int combined = (Integer.hashCode(this.total) + i) * 31;
        return this.label.hashCode() + combined;
    }

    public final String toString() {
        return Hashing.endToString(Hashing.beginToString("Progress(done=", this.done, ", total=", this.total, ", label="), this.label, ")");
    }
}
