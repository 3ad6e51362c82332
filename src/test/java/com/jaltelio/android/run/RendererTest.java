/*
 * Drives the shared renderer frame by frame, checking points by distance, drop spawning, death by
 * hit or by leaving the floor, and what each picked-up power-up type does to rocket, shield,
 * bonuses, pace and colours. Three tests set minToNextDrop to Integer.MAX_VALUE, so no drop or
 * random power-up spawns.
 */
package com.jaltelio.android.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Drives the game's renderer as the GL thread would. PowerUp reaches it as MainActivity.mRenderer.
 */
@RunWith(RobolectricTestRunner.class)
public class RendererTest {
    private final Renderer renderer = MainActivity.mRenderer;

    @Before
    public void newRun() {
        renderer.isDead = true;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
    }

    @Test
    public void aRunScoresDropsEndsAndStartsAgain() {
        assertFalse(renderer.isDead);
        // Each frame adds 0.02 to distance and a point per 0.2, so 20 frames make 2.
        frames(20);
        assertEquals(2, renderer.score);
        renderer.onSurfaceCreated(null, null);
        assertEquals("a live run goes on through a new surface", 2, renderer.score);

        // A power-up already on the floor, off the player's lane: the next drop brings none.
        renderer.powerUp = new PowerUp(8);
        // 0.4 is two lanes from x = 0, outside the 0.1 half-lane, and a present power-up stops
        // another spawning with the drop.
        renderer.powerUp.setPos(0.4f, renderer.floorLevel + 0.05f);
        // Score reaches 3 on the tenth frame, adding one drop at the top and setting the next
        // threshold to 3 + 3.
        frames(10);
        assertEquals(1, renderer.drops.size());
        assertEquals(6, renderer.minToNextDrop);

        renderer.drops.add(dropOverPlayer());
        // That drop's bottom passes the apex at -0.5 in one frame, so the run dies and both
        // colours invert, as the 1 - red values show.
        frames(1);
        assertTrue(renderer.isDead);
        assertEquals(1 - 0.72f, renderer.light.red, 1e-4f);
        assertEquals(1 - 0.62f, renderer.dark.red, 1e-4f);
        frames(20);
        assertEquals(3, renderer.score);

        renderer.onSurfaceCreated(null, null);
        assertFalse(renderer.isDead);
        assertEquals(0, renderer.score);
        assertEquals(0.72f, renderer.light.red, 1e-4f);
        assertTrue(renderer.drops.isEmpty());

        renderer.x = 0.4f;
        // 0.4 is within floorX of 0.5; 0.6 is beyond it.
        frames(1);
        assertFalse(renderer.isDead);
        renderer.x = 0.6f;
        frames(1);
        assertTrue("stepped off the floor", renderer.isDead);
    }

    @Test
    public void aRocketLetsDropsPassForFiftyPoints() {
        pickUp(1);
        assertTrue(renderer.rocket);
        int start = renderer.rocketStartScore;
        renderer.drops.add(dropOverPlayer());
        frames(5);
        assertFalse(renderer.isDead);

        // Hits are ignored while rocket is set; once score reaches the start plus 50, update calls
        // PowerUp reset, after which rocket must be off and the pace back to 0.02.
        while (renderer.score < start + 50)
            frames(1);
        assertFalse(renderer.rocket);
        assertEquals(0.02f, renderer.lerpFloat, 0);
    }

    @Test
    public void aShieldTakesOneHit() {
        renderer.minToNextDrop = Integer.MAX_VALUE;
        pickUp(2);
        assertTrue(renderer.shield);
        renderer.drops.add(dropOverPlayer());
        // The shield absorbs this hit, removes the drop and ends, so the second drop kills.
        frames(1);
        assertFalse(renderer.isDead);
        assertFalse(renderer.shield);
        assertTrue(renderer.drops.isEmpty());

        renderer.drops.add(dropOverPlayer());
        frames(1);
        assertTrue(renderer.isDead);
    }

    @Test
    public void bonusesAddToTheScore() {
        renderer.minToNextDrop = Integer.MAX_VALUE;
        pickUp(7);
        int before = renderer.score;
        // Ten frames of 0.02 cross exactly one 0.2 step, worth 2 under times2.
        frames(10);
        assertEquals("times2 doubles the gain", before + 2, renderer.score);

        pickUp(8);
        assertTrue(renderer.plus10);
        assertTrue("the points keep the effect on", renderer.times2);
        int bonusAt = renderer.plus10StartScore;
        while (renderer.score < bonusAt + 10) {
            assertTrue(renderer.plus10);
            frames(1);
        }
        assertFalse(renderer.plus10);

        pickUp(3);
        assertTrue(renderer.split && renderer.plus100);
        assertFalse(renderer.times2);
        before = renderer.score;
        frames(1);
        // update adds the 100 only while split is off, so after type 4 the bonus lands on that
        // same frame.
        assertEquals("the bonus waits for the split to end", before, renderer.score);
        pickUp(4);
        assertFalse(renderer.plus100);
        assertEquals(before + 100, renderer.score);
    }

    @Test
    public void thePaceAndTheColoursFollowTheEffect() {
        renderer.minToNextDrop = Integer.MAX_VALUE;
        pickUp(4);
        int before = renderer.score;
        frames(40);
        // A point per 20 frames means a pace of 0.01, half the default; type 5's three points in
        // 20 frames mean 0.03.
        assertEquals("Slow: a point every 20 frames", before + 2, renderer.score);

        pickUp(5);
        before = renderer.score;
        frames(20);
        assertEquals("Fast: three points every 20 frames", before + 3, renderer.score);

        // 300 more frames let both colours lerp to the yellow targets within 0.01.
        frames(300);
        assertEquals(GameColor.lightYellow.green, renderer.light.green, 0.01f);
        assertEquals(GameColor.darkYellow.green, renderer.dark.green, 0.01f);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++)
            renderer.onDrawFrame(null);
    }

    /** A drop in the player's lane, one frame above the player's apex. */
    private Drop dropOverPlayer() {
        // Player height 0.1 plus radius 0.05 plus 0.01 puts the bottom 0.01 above the apex, so one
        // 0.02 frame takes it 0.01 below.
        return new Drop(renderer.x, renderer.floorLevel + 0.1f + 0.05f + 0.01f);
    }

    /** A power-up of the given type on the floor in the player's lane, taken by the next frame. */
    private void pickUp(int type) {
        renderer.powerUp = new PowerUp(type);
        // A dead renderer skips update, so only a live run takes it.
        renderer.powerUp.setPos(renderer.x, renderer.floorLevel + 0.05f);
        frames(1);
    }
}
