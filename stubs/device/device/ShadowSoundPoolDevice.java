// Stand-in for the device's sound mixer: Robolectric's SoundPool shadow, which also keeps the
// streams that are paused (under Robolectric SoundPool's pause and resume do nothing).
package device;

import android.media.SoundPool;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@Implements(SoundPool.class)
public class ShadowSoundPoolDevice extends ShadowSoundPool {
	public final Set<Integer> Paused = new HashSet<Integer>();

	@Implementation
	protected void pause(int streamID) {
		Paused.add(streamID);
	}

	@Implementation
	protected void resume(int streamID) {
		Paused.remove(streamID);
	}
}
