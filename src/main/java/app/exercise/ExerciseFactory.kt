package app.exercise

import app.model.ExerciseType
import com.valvovel.losebellyfat.data.Exercise
import com.valvovel.losebellyfat.data.ExerciseInfo

abstract  class ExerciseFactory {

    companion
    object{
        fun createExercise(exerciseId:ExerciseType, count:Int, time:Int): Exercise{
            val ex = ExerciseInfo.fromType(exerciseId)
            // Exercise takes time before count, the reverse of this method's parameter order.
            return Exercise(ex, time,count)
        }
    }
}
