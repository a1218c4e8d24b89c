/*
 * Hilt module installed in the singleton component that supplies the app-wide Firebase clients and
 * DataStore, and binds each repository interface to its implementation. Every provider is
 * @Singleton, so Hilt builds each object once and hands the same instance to every injection site
 * for the app's lifetime.
 */
package com.selrorix.app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selrorix.app.data.repository.AdmissionRepository
import com.selrorix.app.data.repository.AdmissionRepositoryImpl
import com.selrorix.app.data.repository.AuthRepository
import com.selrorix.app.data.repository.AuthRepositoryImpl
import com.selrorix.app.data.repository.CourseRepository
import com.selrorix.app.data.repository.CourseRepositoryImpl
import com.selrorix.app.data.repository.ProductRepository
import com.selrorix.app.data.repository.ProductRepositoryImpl
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideFirebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Passes an explicit database id, so this selects the Firestore database named "default"
     * rather than relying on the no-argument instance.
     */
    @Provides
    @Singleton
    fun provideFirebaseFirestore(): FirebaseFirestore =
        FirebaseFirestore.getInstance("default")

    @Provides
    @Singleton
    fun provideFirebaseStorage(): FirebaseStorage =
        FirebaseStorage.getInstance()

    /**
     * Binds by returning the injected implementation, so anything asking for AuthRepository
     * receives AuthRepositoryImpl; the product, course and admission repositories below follow the
     * same pattern.
     */
    @Provides
    @Singleton
    fun provideAuthRepository(impl: AuthRepositoryImpl): AuthRepository = impl

    @Provides
    @Singleton
    fun provideProductRepository(impl: ProductRepositoryImpl): ProductRepository = impl

    @Provides
    @Singleton
    fun provideCourseRepository(impl: CourseRepositoryImpl): CourseRepository = impl

    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> =
        context.dataStore

    @Provides
    @Singleton
    fun provideFirebaseFunctions(): FirebaseFunctions = FirebaseFunctions.getInstance()

    @Provides
    @Singleton
    fun provideAdmissionRepository(impl: AdmissionRepositoryImpl): AdmissionRepository = impl
}
