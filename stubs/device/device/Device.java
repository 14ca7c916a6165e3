// Stand-in for the phone that runs the game under Robolectric: it launches CaribbeanActivity,
// draws its frames on a thread of its own at about 60 a second (the GL thread of a phone), turns
// taps in device pixels and the back key into input events, and lets the activity finish.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.beldezo.caribbean.CaribbeanActivity;
import com.beldezo.caribbean.CaribbeanGame;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Device {
	private static Device Current = null;

	public final ActivityController<CaribbeanActivity> Controller;
	public final CaribbeanActivity Activity;
	public final AndroidGraphics Graphics;
	private final Thread Renderer;
	private volatile boolean On = true;
	private volatile long Frames = 0;
	private volatile Throwable Failure = null;

	public static Device launch() {
		return launch(null);
	}

	/** Launches the activity, recreated from the saved state where one is given. */
	public static Device launch(Bundle Saved) {
		if (Current != null) Current.halt();
		Current = new Device(Saved);
		return Current;
	}

	private Device(Bundle Saved) {
		ActivityController<CaribbeanActivity> Built = Robolectric.buildActivity(CaribbeanActivity.class);
		Controller = Saved == null ? Built.setup() : Built.setup(Saved);
		Activity = Controller.get();
		Graphics = (AndroidGraphics) Activity.getGraphics();
		final DisplayMetrics Metrics = Activity.getResources().getDisplayMetrics();
		final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in" : null);
		Renderer = new Thread(() -> {
			try {
				Graphics.onSurfaceCreated(gl, null);
				Graphics.onSurfaceChanged(gl, Metrics.widthPixels, Metrics.heightPixels);
				while (On) {
					Graphics.onDrawFrame(gl);
					Frames++;
					Thread.sleep(16);
				}
			} catch (Throwable t) {
				Failure = t;
			}
		}, "device");
		Renderer.setDaemon(true);
		Renderer.start();
	}

	public CaribbeanGame game() {
		return (CaribbeanGame) Activity.getApplicationListener();
	}

	/** Lets the device run, the UI thread included, until done holds. */
	public void until(BooleanSupplier done) {
		long End = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (Failure != null) throw new AssertionError("the device stopped", Failure);
			if (System.currentTimeMillis() > End) throw new AssertionError("timed out");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public void frames(int n) {
		final long Last = Frames + n;
		until(() -> Frames >= Last);
	}

	/** Runs the work on the device's GL thread, between two frames, and waits for it. */
	public void run(final Runnable work) {
		final AtomicBoolean Done = new AtomicBoolean();
		Activity.postRunnable(() -> {
			try {
				work.run();
			} catch (Throwable t) {
				Failure = t;
			}
			Done.set(true);
		});
		until(Done::get);
		if (Failure != null) throw new AssertionError("the work failed", Failure);
	}

	/** A finger down and up at (x, y) in device pixels. */
	public void tap(int x, int y) {
		View view = Graphics.getView();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(3);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		frames(3);
	}

	public void back() {
		Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(3);
	}

	/** Finishes the activity as a phone does: paused, its game disposed, stopped and destroyed. */
	public void finish() {
		if (!Activity.isFinishing()) Activity.finish();
		Controller.pause().stop().destroy();
		halt();
	}

	public void halt() {
		On = false;
		try {
			Renderer.join(5000);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
