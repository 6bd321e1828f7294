/*
 * Turns a raw response string into a typed result E; subclasses supply the conversion.
 */
package com.torlelia.gclottery.http;

public abstract class ResultParser<E> {

    public abstract E parse(String resultText);
}
