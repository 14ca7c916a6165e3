package com.beldezo.caribbean.FrameWork;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Looks up regions across the atlases in load order and caches only hits.
 */
public class SLTexutreBank {
	public ArrayList<TextureAtlas> atlas = new ArrayList<TextureAtlas>();
	public Map<String, AtlasRegion> Dic = new HashMap<String, AtlasRegion>();
	
	public SLTexutreBank(String load) {
		load(load);
	}
	
	public void load(String name) {
		// Atlas page images are read from the internal "data" folder.
		atlas.add(new TextureAtlas(Gdx.files.internal(name), Gdx.files.internal("data")));
	}
	
	public AtlasRegion getTexture(String name) {
		// Misses are not cached, so each lookup of a missing name searches every atlas again and
		// logs.
		if (!Dic.containsKey(name)) {
			for (TextureAtlas A : atlas) {
				AtlasRegion T = A.findRegion(name);
				if (T != null) {
					if (!Dic.containsKey(name))
						Dic.put(name, T);
	
					return T;
				}
			}
			
			Log.d("RVG", "Can't find " + name);
			return null;
	
		} else {
			return Dic.get(name);
		}
	}
	
	public AtlasRegion getFrame(String name, int index) {
		// The cache key is the name, a line break and the index, e.g. jeton_ and 25 give
		// "jeton_\n25": no region name holds a line break, so no other lookup shares the key.
		String key = name + "\n" + index;
		if (!Dic.containsKey(key)) {
			for (TextureAtlas A : atlas) {
				AtlasRegion T = A.findRegion(name, index);
				if (T != null) {
					if (!Dic.containsKey(key)) Dic.put(key, T);
					return T;
				}
			}
			
			Log.d("RVG", "Can't find " + name + " idx:" + index);
			return null;
	
		} else {
			return Dic.get(key);
		}

	}
}
