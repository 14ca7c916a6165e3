/*
 * Draws a pay table panel that slides in from the left edge when its visible strip is tapped and
 * slides back on the next tap. TouchScreen only changes Step, update moves Pos by 20 per call up
 * to the open or closed limit, and render places the texture at Pos.
 */
package com.beldezo.caribbean;

import com.beldezo.caribbean.FrameWork.SLDrawable;
import com.beldezo.caribbean.FrameWork.SLScreen;
import com.beldezo.caribbean.FrameWork.SLTexture2D;
import com.beldezo.caribbean.FrameWork.SLVector2;

public class PayTable extends SLDrawable {
	
	public final int STEP_CLOSE = 1;
	public final int STEP_OPENING = 2;
	public final int STEP_OPEN = 3;
	public final int STEP_CLOSING = 4;
	
	int Step = STEP_CLOSE;

	SLTexture2D _PayTable = null;
	
	SLVector2 Pos = new SLVector2(-185,200);
	

	public PayTable(SLScreen Screen) {
		super(Screen);		
		_PayTable = new SLTexture2D(Screen,"mainscreen_paytable", 0,0);
		_PayTable.Place(Pos.X,Pos.Y);
	}

	@Override
	public void update(float Time) {
	// From -185, nine opening steps land exactly on -5; closing from -5 overshoots to -205 and is
	// clamped to -188.
	switch (Step) {
	case STEP_OPENING:
		Pos.X+=20;
		if(Pos.X>=-5){
			Pos.X = -5;
			Step=STEP_OPEN;
		}
		break;
	
	case STEP_CLOSING:
		Pos.X-=20;
		if(Pos.X<=-188){
			Pos.X = -188;
			Step=STEP_CLOSE;
		}
		break;
	}
	}

	@Override
	public void render(float Time) {
		_PayTable.Place(Pos.X, Pos.Y);
		_PayTable.render(Time);
	}
	
	public boolean TouchScreen(SLVector2 Position){
		int offset = 40;
		// Taps are ignored while the panel is sliding; the hit strip widens from 40 to 150 while
		// it is open.
		if(Step == STEP_OPEN) {
			offset = 150;
		}
		if (Position.X > 0 && Position.X < offset && Position.Y > Pos.Y	&& Position.Y < Pos.Y+_PayTable.Height) {
			if(Step == STEP_CLOSE) {
				Step=STEP_OPENING;
				return true;
			}else if (Step == STEP_OPEN) {
				Step=STEP_CLOSING;
				return true;
			}
		}
		return false;
	}

}
