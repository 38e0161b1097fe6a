package com.bea.bpel.state;

import java.io.Serializable;
import java.util.Iterator;

/**
 * @exclude
 */
public interface Counter extends Serializable, Iterator<Integer> {

    public String getName();

    public int getStartValue();

    public int getFinalValue();

    public int getCurrentValue();

    /**
     * @return true if it has reach the final counting.
     */
    public boolean addCompletion(boolean corrected);

    public boolean isComplete();

    /**
     * hasNext and next are inherited from Iterator, so counter values step out as boxed Integers.
     */
    public boolean hasNext();

    public Integer next();
}
