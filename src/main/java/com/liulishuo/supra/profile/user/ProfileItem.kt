/*
 * Wraps any content model with its adapter item type and grid span; type 1 counts as primary.
 */
package com.liulishuo.supra.profile.user

import com.chad.library.adapter.base.entity.MultiItemEntity

class ProfileItem(val contentModel: Any, private val itemType: Int, val spanSize: Int = 1) :
    MultiItemEntity {
    override fun getItemType() = itemType

    fun isPrimaryType() = itemType == 1
}
