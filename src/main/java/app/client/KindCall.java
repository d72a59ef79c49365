/*
 * Holds a call and a kind number; invoke hands the call to r0_2.a, and both switch branches take
 * that same path, so kind never changes the result.
 */
package app.client;

import androidx.room.r0_2;

import app.proxy.m_2;

import lp.a_2;

public final class KindCall implements a_2
{
    public final int kind;
    public final m_2 call;

    public KindCall(m_2 call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 : return r0_2.a(call);
            default : return r0_2.a(call);
        }
    }
}
