/*
 * Lists the profile screen's actions as a sealed hierarchy, so a when over them can be exhaustive;
 * each Pick or Change case carries one new value, and SaveProfile carries none.
 */
package com.torsatro.pakweather.weathertoday.compose.profile

import com.torsatro.pakweather.weathertoday.models.GenderType
import com.torsatro.pakweather.weathertoday.models.PersonalityType
import com.torsatro.pakweather.weathertoday.models.Profession

sealed class ProfileUseCases {
    class PickGender(val genderType: GenderType): ProfileUseCases()
    class PickProfession(val profession: Profession): ProfileUseCases()
    class PickPersonality(val personality: PersonalityType): ProfileUseCases()
    class ChangeName(val name: String): ProfileUseCases()
    object SaveProfile: ProfileUseCases()
}
