package unnamed

/** How the regression test runs; the activity's view model factory makes it. */
class RegressionConfig
