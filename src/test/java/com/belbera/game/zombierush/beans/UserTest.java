/*
 * Checks that a User pays a Money price only when the matching balance covers it. A payment
 * deducts on success and leaves the balance unchanged on refusal.
 */
package com.belbera.game.zombierush.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class UserTest {

    @BeforeClass
    public static void files() {
        Gdx.files = new Lwjgl3Files();
        // User code goes through Gdx.files, so the desktop backend's file handler is installed
        // first, and any leftover local file of this name is removed.
        Gdx.files.local("zombie_rush_user.txt").delete();
    }

    @Test
    public void paysInCoinsOrDollarsOnlyWhenTheBalanceCovers() {
        User user = User.get();
        user.coins = 100;
        user.dollars = 10;

        assertTrue(user.doPay(new Money(100, 1)));
        assertEquals(0, user.coins);
        assertFalse(user.canPay(new Money(1, 1)));
        assertFalse(user.doPay(new Money(1, 1)));
        assertEquals(0, user.coins);

        // Kind 1 drew on coins above and kind 2 draws on dollars here: 10 - 4 = 6, after which 7
        // is more than the 6 left.
        assertTrue(user.doPay(new Money(4, 2)));
        assertEquals(6, user.dollars);
        assertFalse(user.doPay(new Money(7, 2)));
        assertEquals(6, user.dollars);

        // Kind 3 is refused even at amount 0.
        assertFalse(user.canPay(new Money(0, 3)));
        assertFalse(user.doPay(new Money(0, 3)));
    }
}
