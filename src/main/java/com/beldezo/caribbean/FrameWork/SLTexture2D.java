package com.beldezo.caribbean.FrameWork;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class SLTexture2D extends SLDrawable{
	public AtlasRegion skin;
	public int Scale = 100;
	
	/**
	 * This leaves skin null, so setSkin must be called before render.
	 */
	public SLTexture2D(SLScreen Screen, float x, float y){
		super(Screen);
		X = x;
		Y = y;
		skin = null;
	}

	public SLTexture2D(SLScreen Screen, String skinName, float x, float y){
		super(Screen);
		X = x;
		Y = y;
		setSkin(skinName);
	}

	public SLTexture2D(SLScreen Screen, String skinName,int idx, float x, float y){
		super(Screen);
		X = x;
		Y = y;
		setSkin(skinName,idx);
	}
	
	public void setSkin(String skinName,int skinIndex){
		setSkin(Screen.Game.TextureBank.getFrame(skinName, skinIndex));
	}
	
	public void setSkin(String skinName){
		setSkin(Screen.Game.TextureBank.getTexture(skinName));
	}
	
	/**
	 * texture must not be null; a name missing from the bank gives null here.
	 */
	public void setSkin(AtlasRegion texture){
		skin = texture;
		Width = skin.getRegionWidth();
		Height = skin.getRegionHeight();
	}

	public void update(float dt){
	}
	
	public void render(float time) {
		// Scale is a percentage and integer division truncates, e.g. 65 px at Scale 50 gives 32.
		int H = skin.originalHeight*Scale/100;
		int W = skin.packedWidth*Scale/100;
		// Y counts from the top and is flipped against the screen height, H being the original
		// image's. A trimmed region keeps its packed size, and the atlas offsets, counted from the
		// original image's bottom-left corner, restore its position.
		if (Visible)
			Screen.Game.spriteBatch.draw(skin, X+skin.offsetX*Scale/100 , Screen.Height-H-Y+skin.offsetY*Scale/100 ,W,skin.packedHeight*Scale/100);
	}
}
