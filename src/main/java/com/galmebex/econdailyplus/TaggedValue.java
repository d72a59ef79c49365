package com.galmebex.econdailyplus;

/**
 * Holds an int tag together with a value.
 */
public final class TaggedValue {
	/**
	 * Both fields are final, so a pair cannot change after construction.
	 */
	public final int tag;
	public final Object value;

	public TaggedValue(int tag, Object value) {
		this.tag = tag;
		this.value = value;
	}
}
