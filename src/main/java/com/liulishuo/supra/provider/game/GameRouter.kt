/*
 * Starts the game screen by routing a path carrying the scene type's integer value.
 */
package com.liulishuo.supra.provider.game

import android.content.Context
import com.liulishuo.supra.provider.router.routeTo

object GameRouter {
  fun startGame(context: Context, sceneType: GameSceneType) {
    "/game/start?sceneType=${sceneType.value}".routeTo(context)
  }
}
