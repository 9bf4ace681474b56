// Stand-in for the engine's CCScheduler: calls public `name(float)` methods at their intervals.
package org.cocos2d.actions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;

public class CCScheduler {
    private static final CCScheduler shared = new CCScheduler();
    private final List<Entry> entries = new ArrayList<>();
    private final Set<Object> paused = new HashSet<>();

    private static final class Entry {
        final Object target;
        final String name;
        final long intervalMs;
        long elapsedMs;

        Entry(Object target, String name, long intervalMs) {
            this.target = target;
            this.name = name;
            this.intervalMs = intervalMs;
        }
    }

    public static CCScheduler a() { return shared; }

    public void schedule(Object target, String name, float interval) {
        unschedule(target, name);
        entries.add(new Entry(target, name, Math.max(1, Math.round(interval * 1000))));
    }

    public void unschedule(Object target, String name) {
        entries.removeIf(e -> e.target == target && e.name.equals(name));
    }

    // Unschedules every method of the target.
    public void b(Object target) {
        entries.removeIf(e -> e.target == target);
        paused.remove(target);
    }

    public void pause(Object target) { paused.add(target); }

    public void resume(Object target) { paused.remove(target); }

    public void clear() {
        entries.clear();
        paused.clear();
    }

    // Called by the director's main loop with the milliseconds since the last tick.
    public void tick(long elapsedMs) {
        for (Entry e : new ArrayList<>(entries)) {
            if (!entries.contains(e) || paused.contains(e.target)) continue;
            e.elapsedMs += elapsedMs;
            if (e.elapsedMs < e.intervalMs) continue;
            float delta = e.elapsedMs / 1000f;
            // The interval is subtracted so leftover time carries into the next call, unlike
            // cocos2d's own timer, which resets elapsed to zero after each call; e.g. interval 100
            // ms and a 130 ms tick give delta 0.13 s and keep 30 ms.
            e.elapsedMs -= e.intervalMs;
            call(e.target, e.name, float.class, delta);
        }
    }

    // Calls the public method target.name(arg); failures are rethrown unchecked.
    public static void call(Object target, String name, Class<?> type, Object arg) {
        try {
            Method m = target.getClass().getMethod(name, type);
            m.setAccessible(true);
            m.invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            Throwable c = e instanceof InvocationTargetException ? e.getCause() : e;
            if (c instanceof RuntimeException r) throw r;
            if (c instanceof Error r) throw r;
            throw new RuntimeException(c);
        }
    }
}
