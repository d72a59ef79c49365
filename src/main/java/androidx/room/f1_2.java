/*
 * Suspend state for o1_2.a. b keeps the value delivered on resumption; invokeSuspend sets the sign
 * bit of d, leaving its lower bits intact, and then re-enters o1_2.a with itself.
 */
package androidx.room;

public final class f1_2 extends cp.c_2 {
    public int d;
    public final o1_2 c;
    public Object b;
    public Object a;

    public f1_2(o1_2 owner, cp.c_2 completion) {
        super(completion);
        this.c = owner;
    }

    // Stores the result and resumes o1_2.a.
    @Override
    public final Object invokeSuspend(Object result) {
        this.b = result;
        this.d |= Integer.MIN_VALUE;
        return o1_2.a(this.c, null, this);
    }
}
