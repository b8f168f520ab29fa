/*
 * Stand-in for the Cocos2d-x engine's game view: a GLSurfaceView with no renderer, so it draws
 * nothing; the engine and its game are not rebuilt here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
	}
}
