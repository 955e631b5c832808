package com.ralbenor.market.data;

/**
 * Subclass of Abs that adds nothing, so it parses exactly like Abs.
 */
public class AbsPage<T> extends Abs<T> {

}
