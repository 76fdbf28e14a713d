/*
 * Game scene kinds, each with the integer sent in route queries.
 */
package com.liulishuo.supra.provider.game

enum class GameSceneType(val value: Int) {
  UNKNOWN(0),
  NEWBIE_PROCESS(1),
  SCENE_CONVERSATION(2),
  EDIT_PROFILE(3)
}
