package com.teltatra.desktoppet.data.entity

//petID - 宠物id
//size - 大小
//speed - 速度
//isSleep - 是否sleep
//type - 类型
data class ActivePet(
    var id:Int,
    var petID:Int,
    var size:Double = 1.0,
    var speed:Double = 1.5,
    var createTime:Long = System.currentTimeMillis(),
    var isHide:Boolean = false,
    var type:String?,
){
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
     */
    var isSleep:Boolean = false
}
