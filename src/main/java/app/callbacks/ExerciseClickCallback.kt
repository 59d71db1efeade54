package app.callbacks

import com.valvovel.losebellyfat.data.Exercise

/** A click on one exercise of a list, with the whole list. */
typealias ExerciseClickCallback = (Exercise, ArrayList<Exercise>) -> Unit
