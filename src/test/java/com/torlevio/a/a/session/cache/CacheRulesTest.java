/*
 * Checks how long CacheEntry values live and how KeyLock hands a key over between threads. One
 * test gives entries lifetimes of 0 and 30, sleeps, and expects only the 30 one to expire until
 * expire() is called on the other. The other test blocks a second thread on a held key and expects
 * it to go on once the holder releases the key.
 */
package com.torlevio.a.a.session.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torlevio.forum.rpc.result.Response;

import org.junit.Test;

/** Cache entry lifetimes and the per-key lock that keeps two threads from fetching one key. */
public class CacheRulesTest {

    @Test
    public void entriesLiveForTheirTtlForeverAtZeroAndNotAfterExpire() throws Exception {
        CacheEntry forever = new CacheEntry(0, new Response("x"));
        CacheEntry brief = new CacheEntry(30, new Response("x"));
        assertFalse(forever.isExpired());
        assertFalse(brief.isExpired());
        // 60 ms is twice the 30 given to brief, so brief must be expired by now while forever, at
        // 0, must not.
        Thread.sleep(60);
        assertFalse(forever.isExpired());
        assertTrue(brief.isExpired());
        forever.expire();
        assertTrue(forever.isExpired());
    }

    @Test
    public void waiterIsReleasedWhenTheHolderFinishes() throws Exception {
        KeyLock locks = new KeyLock();
        assertFalse("no lock, no wait", locks.awaitLock("k"));
        Object lock = locks.createLock("k");
        boolean[] released = new boolean[1];
        Thread waiter = new Thread(() -> released[0] = locks.awaitLock("k"));
        waiter.start();
        // Gives the waiter time to find the lock and block in awaitLock before the holder releases
        // it.
        Thread.sleep(100);
        locks.releaseLock(lock);
        waiter.join(2000);
        assertTrue(released[0]);
        assertFalse(locks.awaitLock("k"));

        // released after the waiter found the lock but before it began to wait
        Object late = locks.createLock("k");
        Thread second = new Thread(() -> released[0] = !locks.awaitLock("k"));
        synchronized (late) {
            second.start();
            while (second.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            locks.releaseLock(late);
        }
        second.join(2000);
        // join(2000) does not fail when it times out, so this check is what catches a waiter that
        // missed the release and still hangs.
        assertFalse("waiter still waiting", second.isAlive());
    }
}
