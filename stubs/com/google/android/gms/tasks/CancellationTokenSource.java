// Stand-in for Play services Tasks (not on the class path): the stand-in tasks cannot be cancelled.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
}
