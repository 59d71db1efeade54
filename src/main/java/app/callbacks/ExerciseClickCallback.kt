package app.callbacks

import com.valvovel.losebellyfat.data.Exercise

/** A tap on an exercise row: the exercise and the whole list it belongs to. */
typealias ExerciseClickCallback = (Exercise, ArrayList<Exercise>) -> Unit
