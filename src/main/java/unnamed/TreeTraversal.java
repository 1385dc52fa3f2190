/*
 * A Kotlin sequence in one of two forms, chosen by the constructor. One is a file with the
 * bottom-up walk direction, iterated by FileTreeWalkIterator; the other is a seed function and a
 * next function, iterated by GeneratorSequenceIterator. iterator() builds a new iterator over this
 * object on each call.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;

public final class TreeTraversal implements kotlin.sequences.Sequence {
    // Selects which iterator backs this sequence.
    public final byte kind;
    /**
     * Holds the File for kind 0 or the seed function for kind 1; option holds the walk direction
     * or the next function to match.
     */
    public final Object source;
    public final Object option;

    public TreeTraversal(File file){
        this.kind=(byte)0;
        this.source=file;
        this.option=kotlin.io.FileWalkDirection.BOTTOM_UP;
    }

    @Override
    public final Iterator iterator(){
        switch(this.kind){
            case 0: {
                return new FileTreeWalkIterator(this);
            }
            // Every kind except 0 uses GeneratorSequenceIterator; the constructors only set 0 and 1.
            default: {
                return new GeneratorSequenceIterator(this);
            }
        }
    }

    public TreeTraversal(Function0Bridge seed,Function1Bridge next){
        this.kind=(byte)1;
        this.source=seed;
        this.option=next;
    }
}
