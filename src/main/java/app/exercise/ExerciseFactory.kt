package app.exercise

import app.model.ExerciseType
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.data.ExerciseInfo

abstract  class ExerciseFactory {

    companion
    object{
        fun createExercise(type:ExerciseType, order:Int, duration:Int): Exercise{
            val info = ExerciseInfo.createFromId(type)
            // Exercise takes duration before position (order), the reverse of this method's parameters.
            return Exercise(info, duration,order)
        }
    }
}
