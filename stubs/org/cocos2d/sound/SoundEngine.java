// Stand-in for the engine's SoundEngine: no audio device; plays are only logged.
package org.cocos2d.sound;

import android.content.Context;
import android.util.Log;

public class SoundEngine {
    private static final SoundEngine shared = new SoundEngine();
    private float effectsVolume = 1, musicVolume = 1;
    private boolean paused;

    public static SoundEngine a() { return shared; }

    // Preloads an effect, and the two preload-all calls: nothing to load.
    public void a(Context context, int id) {}

    public void a(Context context) {}

    public void b(Context context) {}

    // Plays an effect.
    public void b(Context context, int id) { Log.d("SoundEngine", "play " + context.getResources().getResourceEntryName(id)); }

    public void a(float volume) { effectsVolume = volume; }

    public void b(float volume) { musicVolume = volume; }

    public void b() { paused = true; }

    public void c() { paused = false; }

    public float getEffectsVolume() { return effectsVolume; }
    public float getMusicVolume() { return musicVolume; }
    public boolean isPaused() { return paused; }
}
