package com.solvetro.parallel_worlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.GLVersion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.solvetro.parallel_worlds.entities.Door;
import com.solvetro.parallel_worlds.managers.AudioManager;
import com.solvetro.parallel_worlds.managers.PreferencesManager;
import com.solvetro.parallel_worlds.managers.ResourcesManager;
import com.solvetro.parallel_worlds.managers.SceneManager;
import com.solvetro.parallel_worlds.managers.TaskManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the real game without a window: headless files and preferences (in a temporary folder), a
 * mocked GL that compiles every shader, a 480x800 screen with a fixed 1/60 s frame, an input that
 * keeps the game's processor and a settable accelerometer, and a mocked IActivity. One game runs
 * per JVM (surefire forks one per test class). Positions are in the game's 480x800 units with y up,
 * as the scenes place their actors; they are sent to the input processor as screen coordinates.
 */
public final class GameFixture {
    public static final float FRAME = 1 / 60f;

    private static GameFixture instance;

    public final IActivity activity = mock(IActivity.class);
    public final Application app = mock(Application.class);
    public final Music music = mock(Music.class);
    public final Sound sound = mock(Sound.class);
    public final TestInput input = new TestInput();
    private final Map<String, Preferences> preferences = new HashMap<String, Preferences>();
    private final File preferencesDir;
    private long frameId;
    private int glIds;

    /** Input stand-in: keeps the processor the game sets, pressed keys, touches and the tilt. */
    public static class TestInput extends MockInput {
        public float accelerometerX, accelerometerY, accelerometerZ;
        private InputProcessor processor;
        private final boolean[] keys = new boolean[256];
        private final boolean[] touched = new boolean[10];
        private final int[] x = new int[10], y = new int[10];

        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
        @Override public float getAccelerometerX() { return accelerometerX; }
        @Override public float getAccelerometerY() { return accelerometerY; }
        @Override public float getAccelerometerZ() { return accelerometerZ; }
        @Override public boolean isPeripheralAvailable(Peripheral peripheral) { return true; }
        @Override public boolean isKeyPressed(int key) { return key >= 0 && key < keys.length && keys[key]; }
        @Override public boolean isTouched() { for (boolean t : touched) if (t) return true; return false; }
        @Override public boolean isTouched(int pointer) { return touched[pointer]; }
        @Override public int getX() { return x[0]; }
        @Override public int getY() { return y[0]; }
        @Override public int getX(int pointer) { return x[pointer]; }
        @Override public int getY(int pointer) { return y[pointer]; }

        public void setKey(int key, boolean pressed) { keys[key] = pressed; }
    }

    private GameFixture() throws Exception {
        GdxNativesLoader.load();
        preferencesDir = Files.createTempDirectory("prefs").toFile();
        preferencesDir.deleteOnExit();

        Gdx.files = new HeadlessFiles();
        when(app.getType()).thenReturn(Application.ApplicationType.Desktop);
        when(app.getPreferences(anyString())).thenAnswer(call -> {
            String name = call.getArgument(0);
            if (!preferences.containsKey(name))
                preferences.put(name, new HeadlessPreferences(Gdx.files.absolute(new File(preferencesDir, name).getPath())));
            return preferences.get(name);
        });
        Gdx.app = app;

        GL20 gl = mock(GL20.class, call -> {
            String name = call.getMethod().getName();
            Object[] args = call.getArguments();
            if (name.startsWith("glGen") || name.startsWith("glCreate"))
                return call.getMethod().getReturnType() == int.class ? ++glIds : null;
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                    && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
                ((IntBuffer) args[2]).put(0, 1);
            if (call.getMethod().getReturnType() == String.class)
                return "";
            return org.mockito.Answers.RETURNS_DEFAULTS.answer(call);
        });
        Gdx.gl = gl;
        Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getBackBufferWidth()).thenReturn(480);
        when(graphics.getBackBufferHeight()).thenReturn(800);
        when(graphics.getDeltaTime()).thenReturn(FRAME);
        when(graphics.getRawDeltaTime()).thenReturn(FRAME);
        when(graphics.getPpiX()).thenReturn(160f);
        when(graphics.getPpiY()).thenReturn(160f);
        when(graphics.getDensity()).thenReturn(1f);
        when(graphics.getFrameId()).thenAnswer(call -> frameId);
        when(graphics.getGLVersion()).thenReturn(new GLVersion(Application.ApplicationType.Desktop, "2.0", "test", "test"));
        Gdx.graphics = graphics;

        Audio audio = mock(Audio.class);
        when(audio.newMusic(any())).thenReturn(music);
        when(audio.newSound(any())).thenReturn(sound);
        Gdx.audio = audio;

        Gdx.input = input;
    }

    /**
     * The running game: started on the first call, with its loading finished and AdScene shown.
     */
    public static GameFixture get() {
        if (instance == null) {
            try {
                instance = new GameFixture();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            instance.startGame();
        }
        return instance;
    }

    private void startGame() {
        Game.getInstance(activity).create();
        waitIdle();
    }

    /**
     * Throws the running game away, as closing the app does, and starts it again; the saved
     * preferences stay on disk.
     */
    public void restart() {
        for (Class<?> type : new Class<?>[]{Game.class, SceneManager.class, ResourcesManager.class,
                TaskManager.class, AudioManager.class, PreferencesManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    try {
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        preferences.clear();
        input.setInputProcessor(null);
        startGame();
    }

    public Screen screen() {
        return (Screen) Game.getInstance().getScreen();
    }

    public Scene activeScene() {
        return SceneManager.getInstance().getActiveScene();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            frameId++;
            Game.getInstance().render();
        }
    }

    public void seconds(float seconds) {
        frames((int) Math.ceil(seconds / FRAME));
    }

    /**
     * Runs frames until no scene change or loading is under way (the game has handed its input
     * processor back) and the active scene has faded in.
     */
    public void waitIdle() {
        long end = System.currentTimeMillis() + 30000;
        frames(1);
        while (System.currentTimeMillis() < end) {
            Scene scene = activeScene();
            if (input.getInputProcessor() != null && scene != null && scene.isVisible() && scene.getColor().a == 1
                    && !scene.hasActions())
                return;
            frames(1);
        }
        throw new AssertionError("The game did not settle; active scene: " + activeScene());
    }

    /** Changes to the scene through SceneManager and waits until it is shown. */
    public Scene open(Class<? extends Scene> scene) {
        SceneManager.getInstance().changeScene(scene);
        waitIdle();
        assertTrue("expected " + scene.getSimpleName() + " but was " + activeScene(), scene.isInstance(activeScene()));
        return activeScene();
    }

    private InputProcessor processor() {
        for (int i = 0; i < 600 && input.getInputProcessor() == null; i++)
            frames(1);
        assertNotNull("the game gives no input processor", input.getInputProcessor());
        return input.getInputProcessor();
    }

    public void touchDown(float x, float y, int pointer) {
        input.touched[pointer] = true;
        processor().touchDown(pointerTo(x, y, pointer), input.y[pointer], pointer, 0);
    }

    public void touchDragged(float x, float y, int pointer) {
        processor().touchDragged(pointerTo(x, y, pointer), input.y[pointer], pointer);
    }

    public void touchUp(float x, float y, int pointer) {
        input.touched[pointer] = false;
        processor().touchUp(pointerTo(x, y, pointer), input.y[pointer], pointer, 0);
    }

    /** Moves the pointer to screen coordinates (y down) and returns its x. */
    private int pointerTo(float x, float y, int pointer) {
        input.x[pointer] = Math.round(x);
        input.y[pointer] = Math.round(800 - y);
        return input.x[pointer];
    }

    /** A tap: press, one frame, release, one frame. */
    public void tap(float x, float y) {
        touchDown(x, y, 0);
        frames(1);
        touchUp(x, y, 0);
        frames(1);
    }

    /** Taps the same place count times. */
    public void taps(float x, float y, int count) {
        for (int i = 0; i < count; i++)
            tap(x, y);
    }

    /** Taps an item and waits for its 0.6 s flight into the inventory. */
    public void pick(float x, float y) {
        tap(x, y);
        seconds(0.7f);
    }

    /** Selects the inventory cell whose centre is at (cell, 150) and clicks the target with it. */
    public void use(float cell, float x, float y) {
        tap(cell, 150);
        tap(x, y);
    }

    /** Lets the doors slide 0.6 s, then checks that the scene has a Door and that each stands at one of xs. */
    public void doorsOpened(float... xs) {
        seconds(0.7f);
        int doors = 0;
        for (Actor actor : activeScene().getChildren())
            if (actor instanceof Door) {
                doors++;
                boolean opened = false;
                for (float x : xs)
                    opened |= actor.getX() == x;
                assertTrue("door at " + actor.getX(), opened);
            }
        assertTrue("no door", doors > 0);
    }

    /**
     * Clicks the portal, then checks that the next scene shows and that the progress saved is the
     * door's number.
     */
    public void passPortal(float x, float y, Class<?> next, int progress) {
        tap(x, y);
        waitIdle();
        assertTrue("expected " + next.getSimpleName() + " but was " + activeScene(), next.isInstance(activeScene()));
        assertEquals(progress, PreferencesManager.getInstance().getLastOpenedDoor());
    }

    /** Taps the centre of an actor, wherever it stands on its stage. */
    public void tap(Actor actor) {
        assertNotNull(actor);
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(centre.x, centre.y);
    }

    /** The first actor of the type under the group, depth first; with text, the button with that text. */
    @SuppressWarnings("unchecked")
    public static <T extends Actor> T find(Group group, Class<T> type, String text) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && (text == null || text.equals(((TextButton) actor).getText().toString())))
                return (T) actor;
            if (actor instanceof Group) {
                T found = find((Group) actor, type, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** A one-finger drag in steps of at most 5 units, one frame each, then release. */
    public void drag(float fromX, float fromY, float toX, float toY) {
        touchDown(fromX, fromY, 0);
        frames(1);
        int steps = Math.max(1, (int) Math.ceil(Math.max(Math.abs(toX - fromX), Math.abs(toY - fromY)) / 5));
        for (int i = 1; i <= steps; i++) {
            touchDragged(fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps, 0);
            frames(1);
        }
        touchUp(toX, toY, 0);
        frames(1);
    }

    /** Presses and releases a key through the game's input processor. */
    public void key(int keycode) {
        processor().keyDown(keycode);
        frames(1);
        processor().keyUp(keycode);
        frames(1);
    }

    /** Holds a key down for the given number of frames, as the render loop polls it. */
    public void holdKey(int keycode, int frames) {
        input.setKey(keycode, true);
        frames(frames);
        input.setKey(keycode, false);
    }

    /** Tilts to each X in turn for three frames, then back to level for three frames. */
    public void shake(float... xs) {
        for (float x : xs) {
            tilt(x, 0, 0);
            frames(3);
        }
        tilt(0, 0, 0);
        frames(3);
    }

    /** Sets the tilt read from the accelerometer. */
    public void tilt(float x, float y, float z) {
        input.accelerometerX = x;
        input.accelerometerY = y;
        input.accelerometerZ = z;
    }
}
