package app.exercise

import app.model.ExerciseType
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.data.ExerciseInfo

abstract  class ExerciseFactory {

    companion
    object{
        fun createExercise(type:ExerciseType, order:Int, duration:Int): Exercise{
            val ex = ExerciseInfo.createFromId(type)
            // Exercise takes time before count, the reverse of this method's parameter order.
            return Exercise(ex, duration,order)
        }
    }
}
