package velrato.android.virtuagym.data.injection.module

import dagger.Module

/**
 * Dagger module with no bindings, so including it adds nothing to a graph.
 */
@Module
class FitnessHabitsModule
