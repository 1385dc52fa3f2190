package unnamed

import androidx.lifecycle.ViewModel

/** Stands for the unidentified library base class of ViewModelBase (guess: androidx.lifecycle.ViewModel). */
abstract class ViewModelRoot : ViewModel()
